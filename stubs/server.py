#!/usr/bin/env python3
"""Stand-in for TheNote's server (the real one cannot be had here), and for the Google and Apple sign-in
services behind it.

It serves every call of AppApi and the thumbnail, avatar and download addresses on one port, keeping its
data in memory: accounts and their tokens, notes with links and files per user, uploaded bytes, profile,
storage usage, FCM tokens, rate events and install reports. The Google server auth code or Apple token
that the sign-in stand-ins hand out is the account's email address.

    python3 stubs/server.py [--port 8090] [--storage-limit BYTES] [--max-file-size BYTES]
"""
import argparse, base64, email.parser, email.policy, json, random, string, struct, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse, quote

LOCK = threading.Lock()
USERS = {}      # id -> {id, email, platform, name, ava, tsRateAsked, tsModified}
SESSIONS = {}   # token -> user id
NOTES = {}      # id_post -> SyncNotes fields + tsModified
TOMBSTONES = {} # id_post -> time of deletion
FILES = {}      # id_file -> {owner, postId, fileName, fileSize, tsCreated, data}
AVAS = {}       # file name -> bytes
REPORTS = []    # (kind, body): install reports, FCM tokens, rate events, sign-outs
CLOCK = [0]
LIMITS = {"storage": 1 << 30, "file": 100 * 1024 * 1024}


def now():
    """Milliseconds, strictly increasing, so 'changed after ts' never misses a change made in the same ms."""
    CLOCK[0] = max(int(time.time() * 1000), CLOCK[0] + 1)
    return CLOCK[0]


def random_id(n):
    return "".join(random.choice(string.ascii_letters + string.digits) for _ in range(n))


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def avatar_png(seed):
    """A 16x16 PNG of one colour, the user's avatar."""
    rgb = bytes(random.Random(seed).randrange(40, 220) for _ in range(3))
    raw = b"".join(b"\0" + rgb * 16 for _ in range(16))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def sign_in(platform, email_address):
    if not email_address or "@" not in email_address:
        return 400, {"errorCode": 1}
    user = next((u for u in USERS.values() if u["email"] == email_address), None)
    if user and user["platform"] != platform:
        return 400, {"errorCode": 15}
    is_new = user is None
    if is_new:
        uid = random_id(10)
        user = USERS[uid] = {"id": uid, "email": email_address, "platform": platform,
                             "name": email_address.split("@")[0], "ava": uid + ".png", "tsRateAsked": 1,
                             "tsModified": now()}
        AVAS[user["ava"]] = avatar_png(uid)
    payload = {"id": user["id"], "exp": int(time.time()) + 30 * 86400, "xsrf_token": random_id(16)}
    token = ".".join([b64url(b'{"alg":"none","typ":"JWT"}'), b64url(json.dumps(payload).encode()), b64url(random_id(16).encode())])
    SESSIONS[token] = user["id"]
    return 200, {"errorCode": 0, "accessToken": token, "isNew": is_new}


def author(user):
    return {"idUser": user["id"], "name": user["name"], "ava": user["ava"]}


def sync_notes(uid, req):
    for post_id in filter(None, (req.get("syncNotesDeleted") or "").split(",")):
        if post_id.startswith(uid) and post_id in NOTES:
            del NOTES[post_id]
            TOMBSTONES[post_id] = now()
    for note in req.get("syncNotesUpdated") or []:
        if not note["idPost"].startswith(uid):
            continue
        note = dict(note, links=note.get("links") or [], files=note.get("files") or [], tsModified=now())
        NOTES[note["idPost"]] = note
        TOMBSTONES.pop(note["idPost"], None)
    since = req.get("tsLastSyncNotes") or 0
    ts_sync = now()
    updated = [{k: v for k, v in n.items() if k != "tsModified"} for n in NOTES.values()
               if n["idPost"].startswith(uid) and n["tsModified"] > since]
    deleted = [p for p, ts in TOMBSTONES.items() if p.startswith(uid) and ts > since]
    authors = {n["idPost"][:10] for n in updated}
    return {"tsSync": ts_sync, "syncNotesDeleted": ",".join(deleted), "syncNotesUpdated": updated,
            "syncNotesAuthors": [author(USERS[a]) for a in authors if a in USERS]}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):
        pass

    def answer(self, code, body=None, content_type="application/json", headers=()):
        data = json.dumps(body).encode() if isinstance(body, (dict, list)) else (body or b"")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def json_body(self):
        return json.loads(self.body() or b"{}")

    def user(self):
        auth = self.headers.get("Authorization") or ""
        return SESSIONS.get(auth[7:]) if auth.startswith("Bearer ") else None

    def here(self, path):
        return "http://%s%s" % (self.headers.get("Host"), path)

    def do_GET(self):
        with LOCK:
            self.route("GET")

    def do_POST(self):
        with LOCK:
            self.route("POST")

    def do_DELETE(self):
        with LOCK:
            self.route("DELETE")

    def route(self, method):
        url = urlparse(self.path)
        parts = [p for p in url.path.split("/") if p]
        query = parse_qs(url.query)
        # Addresses without a token: sign-in, sign-out, install reports, avatars and stored bytes.
        if method == "POST" and url.path == "/auth/google":
            return self.answer(*sign_in("google", self.json_body().get("code")))
        if method == "POST" and url.path == "/auth/apple":
            return self.answer(*sign_in("apple", self.json_body().get("token")))
        if method == "GET" and url.path == "/auth/apple/authorize":
            # Apple's web page: the email given as ?email= is the account; the answer goes back to the app.
            token = (query.get("email") or [""])[0]
            return self.answer(302, headers=[("Location", "thenote://signin/apple?token=" + quote(token))])
        if method == "POST" and url.path == "/auth/signout":
            token = self.body().decode()
            REPORTS.append(("signout", token))
            return self.answer(200 if SESSIONS.pop(token, None) else 400, {"errorCode": 0})
        if method == "POST" and parts[:1] == ["install"] and len(parts) == 2 and parts[1] != "authorized":
            REPORTS.append(("install/" + parts[1], self.json_body()))
            return self.answer(200, {"errorCode": 0})
        if method == "GET" and parts[:2] == ["static", "avas"] and len(parts) == 3:
            data = AVAS.get(parts[2])
            return self.answer(200, data, "image/png") if data else self.answer(404)
        if method == "GET" and parts[:1] == ["blobs"] and len(parts) == 2:
            stored = FILES.get(parts[1])
            return self.answer(200, stored["data"], "application/octet-stream") if stored else self.answer(404)
        uid = self.user()
        if uid is None:
            return self.answer(401, {"errorCode": 2})
        user = USERS[uid]
        if method == "GET" and url.path == "/profile":
            return self.answer(200, {"errorCode": 0, "emailValue": user["email"], "name": user["name"],
                                     "ava": user["ava"], "tsRateAsked": user["tsRateAsked"]})
        if method == "GET" and url.path == "/storage/space":
            usage = sum(f["fileSize"] for f in FILES.values() if f["owner"] == uid)
            return self.answer(200, {"errorCode": 0, "storageLimit": LIMITS["storage"], "storageUsage": usage})
        if method == "POST" and url.path == "/rate":
            REPORTS.append(("rate", dict(self.json_body(), user=uid)))
            user["tsRateAsked"] = now()
            return self.answer(200, {"errorCode": 0})
        if method == "POST" and url.path == "/devices/fcm":
            REPORTS.append(("fcm", dict(self.json_body(), user=uid)))
            return self.answer(200, {"errorCode": 0})
        if method == "POST" and url.path == "/install/authorized":
            form = parse_qs(self.body().decode())
            REPORTS.append(("install/authorized", {k: v[0] for k, v in form.items()} | {"user": uid}))
            return self.answer(200, {"errorCode": 0})
        if method == "POST" and url.path == "/authors/sync":
            since = self.json_body().get("tsLastSyncAuthors") or 0
            ts_sync = now()
            changed = [author(user)] if user["tsModified"] > since else []
            return self.answer(200, {"errorCode": 0, "notesAuthors": changed, "tsSync": ts_sync})
        if method == "POST" and url.path == "/notes/sync":
            return self.answer(200, sync_notes(uid, self.json_body()))
        if method == "POST" and url.path == "/files":
            return self.upload(uid)
        if method == "DELETE" and parts[:1] == ["files"] and len(parts) == 2:
            if parts[1].startswith(uid):
                FILES.pop(parts[1], None)
            return self.answer(200, {"errorCode": 0})
        if method == "GET" and parts[:1] == ["files"] and parts[2:] == ["download"]:
            return self.redirect_to_bytes(uid, parts[1])
        if method == "GET" and url.path == "/api/files/thumbnail":
            return self.redirect_to_bytes(uid, (query.get("id_file") or [""])[0])
        return self.answer(404, {"errorCode": 4})

    def redirect_to_bytes(self, uid, file_id):
        if file_id not in FILES or not file_id.startswith(uid):
            return self.answer(404, {"errorCode": 4})
        return self.answer(302, headers=[("Location", self.here("/blobs/" + file_id))])

    def upload(self, uid):
        message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + self.headers["Content-Type"].encode() + b"\r\n\r\n" + self.body())
        fields, data, name = {}, None, ""
        for part in message.iter_parts():
            if part.get_param("name", header="content-disposition") == "file":
                data, name = part.get_payload(decode=True), part.get_filename() or ""
            else:
                fields[part.get_param("name", header="content-disposition")] = part.get_payload(decode=True).decode()
        file_id = fields.get("fileId", "")
        if data is None or not file_id.startswith(uid):
            return self.answer(400, {"errorCode": 4})
        if len(data) > LIMITS["file"]:
            return self.answer(400, {"errorCode": 14})
        usage = sum(f["fileSize"] for i, f in FILES.items() if f["owner"] == uid and i != file_id)
        if usage + len(data) > LIMITS["storage"]:
            return self.answer(400, {"errorCode": 13})
        FILES[file_id] = {"owner": uid, "postId": fields.get("postId", ""), "fileName": name,
                          "fileSize": len(data), "tsCreated": now(), "data": data}
        return self.answer(200, {"errorCode": 0})


if __name__ == "__main__":
    args = argparse.ArgumentParser()
    args.add_argument("--port", type=int, default=8090)
    args.add_argument("--storage-limit", type=int, default=LIMITS["storage"])
    args.add_argument("--max-file-size", type=int, default=LIMITS["file"])
    options = args.parse_args()
    LIMITS.update(storage=options.storage_limit, file=options.max_file_size)
    server = ThreadingHTTPServer(("127.0.0.1", options.port), Handler)
    print("stub server on http://127.0.0.1:%d" % options.port, flush=True)
    server.serve_forever()
