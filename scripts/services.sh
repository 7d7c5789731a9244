#!/usr/bin/env bash
# Brings up what the service and its tests need, the same on a fresh machine:
#   MariaDB (installed from Debian if absent) with database qry and user qry/qry,
#   the Elasticsearch node of stubs/es on port ES_PORT (default 9200),
#   and the Apollo config service stand-in of stubs/apollo on port APOLLO_PORT (default 8070),
#   serving .services/apollo.properties (made from stubs/apollo/application.properties when missing).
# `up` starts only what is not running yet; `down` stops only what `up` started.
set -euo pipefail
cd "$(dirname "$0")/.."
ES_PORT="${ES_PORT:-9200}"
APOLLO_PORT="${APOLLO_PORT:-8070}"
STATE=.services
mkdir -p "$STATE"

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# wait_port PORT SECONDS LOG NAME: waits until PORT answers; else shows LOG and fails
wait_port() {
    for _ in $(seq "$2"); do
        port_open "$1" && return
        sleep 1
    done
    cat "$3"; echo "$4 did not start" >&2; exit 1
}

up() {
    if ! command -v mariadbd >/dev/null; then
        apt-get update -qq
        DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
    fi
    if ! mariadb-admin ping >/dev/null 2>&1; then
        service mariadb start >/dev/null
        touch "$STATE/mariadb.started"
    fi
    mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS qry DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'qry'@'localhost' IDENTIFIED BY 'qry';
CREATE USER IF NOT EXISTS 'qry'@'127.0.0.1' IDENTIFIED BY 'qry';
GRANT ALL ON qry.* TO 'qry'@'localhost';
GRANT ALL ON qry.* TO 'qry'@'127.0.0.1';
SQL
    if ! port_open "$ES_PORT"; then
        mvn -B -q -f stubs/es/pom.xml compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
        nohup java -Xmx1g -Dhttp.port="$ES_PORT" -cp "stubs/es/target/classes:$(cat stubs/es/target/classpath.txt)" \
            stubs.es.EsNode >"$STATE/es.log" 2>&1 &
        echo $! >"$STATE/es.pid"
        wait_port "$ES_PORT" 120 "$STATE/es.log" "Elasticsearch node"
    fi
    [ -f "$STATE/apollo.properties" ] || cp stubs/apollo/application.properties "$STATE/apollo.properties"
    if ! port_open "$APOLLO_PORT"; then
        nohup java stubs/apollo/ApolloConfigService.java "$APOLLO_PORT" "$STATE/apollo.properties" >"$STATE/apollo.log" 2>&1 &
        echo $! >"$STATE/apollo.pid"
        wait_port "$APOLLO_PORT" 30 "$STATE/apollo.log" "Apollo config service stand-in"
    fi
    echo "MariaDB, Elasticsearch (port $ES_PORT) and the Apollo stand-in (port $APOLLO_PORT) are up"
}

down() {
    for service in es apollo; do
        if [ -f "$STATE/$service.pid" ]; then
            kill "$(cat "$STATE/$service.pid")" 2>/dev/null || true
            rm -f "$STATE/$service.pid"
        fi
    done
    if [ -f "$STATE/mariadb.started" ]; then
        service mariadb stop >/dev/null || true
        rm -f "$STATE/mariadb.started"
    fi
}

case "${1:-up}" in
    up) up ;;
    down) down ;;
    *) echo "usage: $0 [up|down]" >&2; exit 2 ;;
esac
