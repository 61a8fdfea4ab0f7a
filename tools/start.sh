#!/bin/bash
# README command 2: starts the local MQTT broker if it is not running, then the app in Robolectric.
# Usage: tools/start.sh [activity class | router path]   (no argument: the manifest's launcher)
cd "$(dirname "$0")/.."
tools/broker.sh
exec mvn -B -q test -Dtest=StartApp -Dstart="${1:--}" "${@:2}"
