#!/usr/bin/env python3
"""A stand-in for the feedback server, for running the app here (the real one can't be had).
Serves the three calls of Retrofit/ApiInterface under /ws/ on 127.0.0.1, from the accounts,
languages, tokens and questions in feedback_data.json beside it; keeps the feedback it saves
in memory and prints a line for each save.  Usage: python3 stubs/feedback_server.py [PORT]"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'feedback_data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
SAVED = {}  # tokenid -> (feedback list, comment)


def refuse(message):
    return {'status': 0, 'message': message}


def done(message, **fields):
    return dict(status=1, message=message, **fields)


def login(q):
    account = next((a for a in DATA['accounts'] if a['asccode'] == q.get('asccode')), None)
    if account is None or account['password'] != q.get('password'):
        return refuse('Wrong ASC code or password')
    return done('Login successful', userid=account['userid'], companyid=account['companyid'],
                allowcomment=account['allowcomment'], language=DATA['languages'])


def find_token(q, key):
    """The open token of that account whose `key` is the query's, or the reason it is refused."""
    token = next((t for t in DATA['tokens']
                  if t[key] == q.get(key) and str(t['userid']) == q.get('userid')), None)
    if token is None:
        return None, refuse('Token not found')
    if token['tokenid'] in SAVED:
        return None, refuse('Feedback for this token is already given')
    return token, None


def check_token(q):
    token, refused = find_token(q, 'tokenno')
    if refused:
        return refused
    language = q.get('languageid')
    if language not in DATA['questions'][0]['question']:
        return refuse('Unknown language')
    questions = [{'questionid': x['questionid'], 'question': x['question'][language]} for x in DATA['questions']]
    return done('Token found', tokenid=token['tokenid'], tokenno=token['tokenno'],
                vehicle_no=token['vehicle_no'], data=questions)


def save_feedback(q):
    token, refused = find_token(q, 'tokenid')
    if refused:
        return refused
    try:
        feedback = json.loads(q.get('feedback', ''))
        rated = {str(f['QuestionId']): int(f['SmileyId']) for f in feedback}
    except (ValueError, TypeError, KeyError):
        return refuse('Feedback is not readable')
    if any(x['questionid'] not in rated for x in DATA['questions']):
        return refuse('Rate every question')
    SAVED[token['tokenid']] = (feedback, q.get('comment', ''))
    print('saved token %s (%s): %s comment: %r' % (token['tokenno'], token['vehicle_no'],
                                                   rated, q.get('comment', '')), flush=True)
    return done('Thank you for your feedback')


ROUTES = {('GET', '/ws/feedback_login.php'): login, ('GET', '/ws/check_token.php'): check_token,
          ('POST', '/ws/save_feedback.php'): save_feedback}


class Handler(BaseHTTPRequestHandler):
    def answer(self, method):
        url = urlsplit(self.path)
        self.rfile.read(int(self.headers.get('Content-Length') or 0))
        call = ROUTES.get((method, url.path))
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body = json.dumps(call(query) if call else refuse('Not found')).encode()
        self.send_response(200 if call else 404)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print('feedback stand-in on http://127.0.0.1:%d/ws/' % port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
