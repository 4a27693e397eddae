#!/usr/bin/env python3
"""Stand-in for the app's two servers, which can't be had here: the key server and the track API.

Serves, on this machine only, from stubs/data.json:
  GET /keys?package=P               the keys handed out to package P (404 for an unknown one)
  GET /tracks?client_id=K&...       tracks as a JSON array, for a handed-out apikey K only (else 401),
      genres=G                      only genre G;  q=WORDS  only tracks whose title or user name
                                    holds every word;  order=latest  newest first;
      limit=N (default 50), page=P (from 0): the Pth N tracks
  GET /tracks/ID/stream?client_id=K one second of a tone as WAV, the track's audio
Relative urls in the data are answered as urls of this server.
Usage: python3 stubs/server.py [port]   (default 8808)
"""
import io
import json
import math
import os
import struct
import sys
import wave
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)
APIKEYS = {keys["apikey"] for keys in DATA["keys"].values()}


def tone(seconds=1, rate=8000, hz=440):
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * hz * i / rate)))
                               for i in range(seconds * rate)))
    return out.getvalue()


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, kind="application/json"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def absolute(self, value):
        return "http://" + self.headers["Host"] + value if value.startswith("/") else value

    def track(self, track):
        out = {k: self.absolute(v) if isinstance(v, str) else v for k, v in track.items()}
        out["user"] = {k: self.absolute(v) for k, v in track["user"].items()}
        return out

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/keys":
            keys = DATA["keys"].get(query.get("package"))
            return self.answer(200, keys) if keys else self.answer(404, {"error": "unknown package"})
        if query.get("client_id") not in APIKEYS:
            return self.answer(401, {"error": "unknown client_id"})
        parts = url.path.strip("/").split("/")
        if parts == ["tracks"]:
            tracks = DATA["tracks"]
            if "genres" in query:
                tracks = [t for t in tracks if t["genre"].lower() == query["genres"].lower()]
            words = query.get("q", "").lower().split()
            tracks = [t for t in tracks
                      if all(w in t["title"].lower() or w in t["user"]["username"].lower() for w in words)]
            if query.get("order") == "latest":
                tracks = sorted(tracks, key=lambda t: t["created_at"], reverse=True)
            limit = int(query.get("limit", 50))
            start = int(query.get("page", 0)) * limit
            return self.answer(200, [self.track(t) for t in tracks[start:start + limit]])
        if len(parts) == 3 and parts[0] == "tracks" and parts[2] == "stream" \
                and any(str(t["id"]) == parts[1] for t in DATA["tracks"]):
            return self.answer(200, tone(), "audio/wav")
        self.answer(404, {"error": "not found"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8808
    print("stubs server on http://localhost:%d/" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
