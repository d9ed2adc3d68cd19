/*
 * Callback through which the list adapter reports the tapped view and its row position.
 */
package quarivex.app.oneplus.feedback.Interfaces;

import android.view.View;

public interface MyViewClickListner {
    public void MyViewClickListner(View v, int position);
}
