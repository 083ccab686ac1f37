#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL 15 (a cluster of its own on 127.0.0.1:54320)
# and parse-server on http://127.0.0.1:1337/parse, installing what is missing. Run as root; it can
# run again (what already runs is kept). `backend/start.sh stop` stops both.
# State lives under /tmp/raichurgen-backend: the postgres user can't read a checkout under /root.
set -euo pipefail

HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
STATE=/tmp/raichurgen-backend
PGBIN=/usr/lib/postgresql/15/bin
PGDATA=$STATE/pgdata
export PGPORT=54320 PARSE_STATE_DIR=$STATE/parse
HEALTH=http://127.0.0.1:1337/parse/health
as_postgres() { runuser -u postgres -- "$@"; }
healthy() { node -e 'fetch(process.argv[1]).then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))' "$HEALTH"; }

if [ "${1:-}" = stop ]; then
  [ -f "$STATE/parse-server.pid" ] && kill "$(cat "$STATE/parse-server.pid")" 2>/dev/null || true
  [ -f "$PGDATA/postmaster.pid" ] && as_postgres "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop || true
  exit 0
fi

if [ ! -x "$PGBIN/initdb" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends postgresql-15 >/dev/null
fi
if [ ! -d "$HERE/node_modules/parse-server" ]; then
  (cd "$HERE" && npm ci --no-audit --no-fund --loglevel=error)
fi

mkdir -p "$STATE" "$PARSE_STATE_DIR"
chmod 755 "$STATE"
if [ ! -s "$PGDATA/PG_VERSION" ]; then
  install -d -o postgres -g postgres -m 700 "$PGDATA"
  as_postgres "$PGBIN/initdb" -D "$PGDATA" -U postgres -E UTF8 --locale=C.UTF-8 --auth-local=peer --auth-host=scram-sha-256 >/dev/null
  cat >>"$PGDATA/postgresql.conf" <<CONF
listen_addresses = '127.0.0.1'
port = $PGPORT
unix_socket_directories = '$PGDATA'
fsync = off
CONF
fi
if ! as_postgres "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  as_postgres "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/postgres.log" -w -t 60 start >/dev/null
fi
psql_pg() { as_postgres "$PGBIN/psql" -h "$PGDATA" -p "$PGPORT" -U postgres -qAt -v ON_ERROR_STOP=1 -d postgres "$@"; }
[ -n "$(psql_pg -c "select 1 from pg_roles where rolname = 'parse'")" ] || psql_pg -c "create role parse login password 'parsepw'"
[ -n "$(psql_pg -c "select 1 from pg_database where datname = 'parse'")" ] || psql_pg -c "create database parse owner parse"

if ! healthy; then
  (cd "$PARSE_STATE_DIR" && exec setsid node "$HERE/node_modules/parse-server/bin/parse-server" "$HERE/config.js" \
      >"$STATE/parse-server.log" 2>&1 </dev/null) &
  echo $! >"$STATE/parse-server.pid"
  for _ in $(seq 1 120); do
    healthy && break
    kill -0 "$(cat "$STATE/parse-server.pid")" 2>/dev/null || { tail -30 "$STATE/parse-server.log"; exit 1; }
    sleep 0.5
  done
  healthy || { echo "parse-server did not answer"; tail -30 "$STATE/parse-server.log"; exit 1; }
fi
echo "backend up: $HEALTH"
