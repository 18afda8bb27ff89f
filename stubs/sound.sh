#!/usr/bin/env bash
# Stand-in for the sound card: a PulseAudio daemon with its null sink as the speaker and a sine
# source as the microphone, reached by Java Sound through ALSA's pulse plugin.
#   stubs/sound.sh start   (needs pulseaudio, pulseaudio-utils, libasound2-plugins)
#   stubs/sound.sh stop    (stops the daemon that start started)
set -eu
pidfile=${TMPDIR:-/tmp}/fenix-pulse.pid
case "${1:-}" in
start)
  pulseaudio --daemonize=no --exit-idle-time=-1 --disallow-exit -n \
    -L module-native-protocol-unix -L module-null-sink -L "module-sine-source rate=44100" \
    >"${TMPDIR:-/tmp}/fenix-pulse.log" 2>&1 &
  echo $! >"$pidfile"
  for _ in $(seq 50); do pactl info >/dev/null 2>&1 && break; sleep 0.2; done
  pactl set-default-source sine_input
  pactl set-default-sink null
  echo "sound stand-in up (pid $(cat "$pidfile"))"
  ;;
stop)
  [ -f "$pidfile" ] && kill "$(cat "$pidfile")" 2>/dev/null || true
  rm -f "$pidfile"
  ;;
*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
