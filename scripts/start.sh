#!/usr/bin/env bash
# Starts the phone app or the watch face in its host (Robolectric), after the local servers.
#   scripts/start.sh phone [later]   the launcher on a first run (onboarding), or a later one
#   scripts/start.sh watch           the watch face on a round watch
set -euo pipefail
cd "$(dirname "$0")/.."
case "${1:-}" in
  phone) start=PhoneStart ;;
  watch) start=WatchStart ;;
  *) echo "usage: scripts/start.sh phone [later] | watch" >&2; exit 2 ;;
esac
bash scripts/servers.sh
mvn -q test -Dtest="$start" -Dsurefire.failIfNoSpecifiedTests=false -Dsimplicity.run="${2:-first}" 2>&1 \
  | grep -vE '^(Intent = |\[Robolectric\] WARN|Invalid ID)'
