#!/usr/bin/env bash
# On a clean checkout: installs what is missing (Debian's aapt, framework resources, PostgreSQL
# with PostGIS; the Parse server's npm packages), starts the local servers and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
SUDO=""
[ "$(id -u)" = 0 ] || SUDO=sudo
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
[ -x /usr/lib/postgresql/15/bin/postgres ] || missing+=(postgresql)
[ -f /usr/share/postgresql/15/extension/postgis.control ] || missing+=(postgresql-15-postgis-3)
command -v curl >/dev/null || missing+=(curl)
if [ ${#missing[@]} -gt 0 ]; then
  $SUDO apt-get update -qq
  $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi
[ -d parse-server/node_modules ] || (cd parse-server && npm ci --no-audit --no-fund --loglevel=error)
bash scripts/servers.sh
mvn -B -q test
