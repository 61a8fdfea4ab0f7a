#!/bin/bash
# Starts Debian's mosquitto on 127.0.0.1:1883 (its default with no configuration) unless one is running.
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
  mosquitto -d
  for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && break; sleep 0.1; done
fi
