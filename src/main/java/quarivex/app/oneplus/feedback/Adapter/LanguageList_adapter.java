/*
 * Shows a list of Language objects as RecyclerView rows, each a single button labelled with the
 * language text, and passes a button tap to the supplied listener along with the row's adapter
 * position. The list and listener are held by reference, so the caller finds the tapped language
 * by indexing its own list with that position.
 */
package quarivex.app.oneplus.feedback.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import quarivex.app.oneplus.feedback.Interfaces.MyViewClickListner;
import quarivex.app.oneplus.feedback.Model.Language;
import quarivex.app.oneplus.feedback.R;

public class LanguageList_adapter extends RecyclerView.Adapter<LanguageList_adapter.LanguageList_viewHolder> {

    List<Language> languageList;
    MyViewClickListner listner;

    public LanguageList_adapter(List<Language> languageList, MyViewClickListner listner) {
        this.languageList = languageList;
        this.listner = listner;
    }

    @Override
    public LanguageList_viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language, parent, false);
        return new LanguageList_viewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageList_viewHolder holder, int position) {

        Language language = languageList.get(position);
        holder.btn_language.setText(language.getLanguage());

    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    class LanguageList_viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button btn_language;

        public LanguageList_viewHolder(View itemView) {
            super(itemView);
            btn_language = itemView.findViewById(R.id.btn_language);
            // The holder is its own click listener, so the listener is attached once per inflated
            // row rather than on every bind.
            btn_language.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed
            // or laid out, and that value is passed on unchanged.
            listner.MyViewClickListner(v, getAdapterPosition());
        }
    }
}
