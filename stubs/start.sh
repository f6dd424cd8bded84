#!/usr/bin/env bash
# Builds the plug-in and starts it in the stand-in proxy in run/, with the stand-in update server on
# loopback port 8654 that the plug-in's update check is pointed at. Type console lines; end with Ctrl-D.
set -e
cd "$(dirname "$0")/.."
mvn -q -B package -DskipTests
mkdir -p run/plugins
cp target/BlackBungee.jar run/plugins/
classpath="$PWD/target/test-classes:$(cat target/proxy.classpath)"
java -cp "$classpath" UpdateServer 8654 stubs/updates.properties &
trap 'kill $!' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/8654) 2>/dev/null; do sleep 0.2; done
cd run
java -Dblackbungee.updateApi=http://127.0.0.1:8654 -cp "$classpath" StandInProxy
