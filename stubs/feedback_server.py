#!/usr/bin/env python3
"""A stand-in for the feedback server (which can't be had here), for running the app on this
machine: serves the three calls of Retrofit/ApiInterface under /ws/ on 127.0.0.1 from the data in
feedback_data.json beside it, keeps the feedback it saves in memory and prints each save.
Usage: python3 stubs/feedback_server.py [PORT]"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'feedback_data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
SAVED = {}  # tokenid -> (feedback list, comment)


def answer(status, message, **fields):
    return dict(status=status, message=message, **fields)


def login(q):
    account = next((a for a in DATA['accounts'] if a['asccode'] == q.get('asccode')), None)
    if account is None or account['password'] != q.get('password'):
        return answer(0, 'Wrong ASC code or password')
    return answer(1, 'Login successful', userid=account['userid'], companyid=account['companyid'],
                  allowcomment=account['allowcomment'], language=DATA['languages'])


def find_token(q, key):
    token = next((t for t in DATA['tokens'] if t[key] == q.get(key) and str(t['userid']) == q.get('userid')), None)
    if token is None:
        return None, answer(0, 'Token not found')
    if token['tokenid'] in SAVED:
        return None, answer(0, 'Feedback for this token is already given')
    return token, None


def check_token(q):
    token, refused = find_token(q, 'tokenno')
    if refused:
        return refused
    language = q.get('languageid')
    if language not in DATA['questions'][0]['question']:
        return answer(0, 'Unknown language')
    questions = [{'questionid': x['questionid'], 'question': x['question'][language]} for x in DATA['questions']]
    return answer(1, 'Token found', tokenid=token['tokenid'], tokenno=token['tokenno'],
                  vehicle_no=token['vehicle_no'], data=questions)


def save_feedback(q):
    token, refused = find_token(q, 'tokenid')
    if refused:
        return refused
    try:
        rated = {str(f['QuestionId']): int(f['SmileyId']) for f in json.loads(q.get('feedback', ''))}
    except (ValueError, TypeError, KeyError):
        return answer(0, 'Feedback is not readable')
    if any(x['questionid'] not in rated for x in DATA['questions']):
        return answer(0, 'Rate every question')
    SAVED[token['tokenid']] = (rated, q.get('comment', ''))
    print('saved token %s (%s): %s comment: %r' % (token['tokenno'], token['vehicle_no'], rated, q.get('comment', '')), flush=True)
    return answer(1, 'Thank you for your feedback')


ROUTES = {'GET /ws/feedback_login.php': login, 'GET /ws/check_token.php': check_token,
          'POST /ws/save_feedback.php': save_feedback}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        self.rfile.read(int(self.headers.get('Content-Length') or 0))
        call = ROUTES.get(self.command + ' ' + url.path)
        body = json.dumps(call(dict(parse_qsl(url.query, True))) if call else answer(0, 'Not found')).encode()
        self.send_response(200 if call else 404)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.end_headers()
        self.wfile.write(body)

    do_POST = do_GET


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print('feedback stand-in on http://127.0.0.1:%d/ws/' % port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
