#!/usr/bin/env python3
"""Stand-in for the shop's PHP back end (android2/*.php), a server that can't be had here.

Answers the endpoints of Services/Api.java from data.json beside this file: logins are checked
against its users, lists are filtered by the id the app sends, and each order is appended to a
JSON-lines file and given a reference number. Images are served from images/.

Usage: python3 stubs/backend/server.py [port] [orders file]   (defaults: 8089, target/orders.jsonl)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)

ORDER_FIELDS = ("user_id", "addon_id", "fid", "type_of_design", "price", "quantity", "total",
                "name", "color", "client", "pnumber", "orderdate", "delidate")

# GET endpoints: (table in data.json, query parameter it is filtered by, list name, fields sent)
LISTS = {
    "vogel_get_category.php": ("categories", None, "VogelCategory", ("id", "name", "image")),
    "vogel_get_model.php": ("models", "cid", "VogelModel", ("id", "name", "image")),
    "vogel_get_fabrics.php": ("products", "mid", "VogelFabrics",
                              ("id", "name", "image", "price1", "price2", "price3")),
    "get_color.php": ("colours", "fid", "VogelColor", ("colour_name", "color_code")),
    "fabrics.php": ("fabric_types", "fid", "Fabrics", ("colour_name", "color_code")),
    "vogel_get_addons.php": ("addons", "fid", "VogelAddons",
                             ("id", "type_of_design", "name", "image", "price1", "price2", "price3")),
}


class Handler(BaseHTTPRequestHandler):
    orders = "target/orders.jsonl"

    def answer(self, code, body, kind="application/json"):
        if isinstance(body, dict):
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        name = url.path.rsplit("/", 1)[-1]
        if url.path.startswith("/android2/images/"):
            path = os.path.join(HERE, "images", os.path.basename(name))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.answer(200, f.read(), "image/png")
        elif url.path == "/android2/" + name and name in LISTS:
            table, key, listname, fields = LISTS[name]
            wanted = parse_qs(url.query).get(key, [None])[0]
            rows = [{k: row[k] for k in fields} for row in DATA[table]
                    if key is None or row[key] == wanted]
            return self.answer(200, {"error": "false", listname: rows})
        self.answer(404, {"error": "not found"})

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode(), keep_blank_values=True).items()}
        if self.path == "/android2/vogel_user_login.php":
            users = [u for u in DATA["users"]
                     if u["phone"] == form.get("phone") and u["password"] == form.get("password")]
            details = [{k: u[k] for k in ("id", "name", "shop_location", "phone")} for u in users]
            return self.answer(200, {"error": "false" if users else "true", "user_details": details})
        if self.path == "/android2/vogel_place_order.php":
            missing = [k for k in ORDER_FIELDS if k not in form]
            if missing:
                return self.answer(200, {"error": "Missing field: " + ", ".join(missing)})
            with open(self.orders, "a+") as f:
                f.seek(0)
                ref = "VT%05d" % (sum(1 for _ in f) + 1)
                f.write(json.dumps(dict(form, fname=ref)) + "\n")
            return self.answer(200, {"error": "false", "fname": ref})
        self.answer(404, {"error": "not found"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    Handler.orders = sys.argv[2] if len(sys.argv) > 2 else Handler.orders
    os.makedirs(os.path.dirname(os.path.abspath(Handler.orders)), exist_ok=True)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("back end on http://localhost:%d/, orders in %s" % (port, Handler.orders), flush=True)
    server.serve_forever()
