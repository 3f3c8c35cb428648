#!/usr/bin/env python3
"""Stand-in for the OpenWeatherMap current-weather API, which can't be reached here.

Answers GET /data/2.5/weather?lat=..&lon=..&APPID=.. on loopback with the fields the app reads
(main.temp in Kelvin, weather[0].icon), taken from the place in places.json nearest to the
requested coordinates. A request without a lat/lon in range gets status 400.
"""
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PLACES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "places.json")))


def distance(lat1, lon1, lat2, lon2):
    """Great-circle distance in kilometres."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path != "/data/2.5/weather":
            return self.answer(404, {"cod": "404", "message": "Internal error"})
        try:
            lat, lon = float(query["lat"][0]), float(query["lon"][0])
        except (KeyError, ValueError):
            lat = lon = float("nan")
        if not (-90 <= lat <= 90 and -180 <= lon <= 180):
            return self.answer(400, {"cod": "400", "message": "wrong latitude or longitude"})
        place = min(PLACES, key=lambda p: distance(lat, lon, p["lat"], p["lon"]))
        self.answer(200, {
            "coord": {"lat": lat, "lon": lon},
            "name": place["name"],
            "main": {"temp": place["temp"]},
            "weather": [{"icon": place["icon"]}],
        })

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8098
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
