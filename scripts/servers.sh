#!/usr/bin/env bash
# Starts, if they are not running, the local servers the app talks to: PostgreSQL with PostGIS
# (data in parse-server/.pgdata, or in the postgres user's home when the checkout is out of its
# reach), the Parse Server on http://127.0.0.1:1337/parse and the weather stand-in on
# http://127.0.0.1:8098. Waits until each one answers.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
PGBIN=/usr/lib/postgresql/15/bin
PGDATA_DIR="$ROOT/parse-server/.pgdata"
PGPORT=54329
as_postgres() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
# As root the server runs as the postgres user, who may not reach a checkout in root's home.
if ! as_postgres test -x "$ROOT/parse-server"; then
  PGDATA_DIR=/var/lib/postgresql/simplicity-pgdata
fi
answers() { curl -fs -o /dev/null "$1"; }
wait_for() { for _ in $(seq 1 120); do answers "$1" && return 0; sleep 0.5; done; echo "no answer from $1" >&2; return 1; }

if [ ! -f "$PGDATA_DIR/PG_VERSION" ]; then
  mkdir -p "$PGDATA_DIR"
  [ "$(id -u)" = 0 ] && chown postgres:postgres "$PGDATA_DIR"
  as_postgres "$PGBIN/initdb" -D "$PGDATA_DIR" -U postgres -A trust >/dev/null
fi
if ! "$PGBIN/pg_isready" -q -h 127.0.0.1 -p $PGPORT; then
  as_postgres "$PGBIN/pg_ctl" -D "$PGDATA_DIR" -l "$PGDATA_DIR/server.log" -w \
    -o "-p $PGPORT -k /tmp -c listen_addresses=127.0.0.1" start >/dev/null
fi
PSQL=("$PGBIN/psql" -h 127.0.0.1 -p $PGPORT -U postgres -qtA)
if [ "$("${PSQL[@]}" -c "select 1 from pg_database where datname = 'parse'")" != 1 ]; then
  "${PSQL[@]}" -c "create database parse"
fi
PGOPTIONS="--client-min-messages=warning" "${PSQL[@]}" -d parse -c "create extension if not exists postgis"

if ! answers http://127.0.0.1:1337/parse/health; then
  (cd "$ROOT/parse-server" && nohup node node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &)
fi
if ! answers "http://127.0.0.1:8098/data/2.5/weather?lat=0&lon=0"; then
  nohup python3 "$ROOT/stubs/weather/weather_server.py" 8098 > "$ROOT/stubs/weather/weather.log" 2>&1 &
fi
wait_for http://127.0.0.1:1337/parse/health
wait_for "http://127.0.0.1:8098/data/2.5/weather?lat=0&lon=0"
echo "local servers are up: Parse http://127.0.0.1:1337/parse, weather http://127.0.0.1:8098"
