#!/usr/bin/env bash
# Builds the parts and runs a main class on one part's classpath, e.g.
#   stubs/run.sh 001_zalderix stubs.AppletHost it.zalderix.multimedia.audio.FenixAudio name=value ...
set -eu
root=$(cd "$(dirname "$0")/.." && pwd)
part=$1; shift
mvn -q -B -f "$root/pom.xml" -DskipTests install dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -cp "$root/$part/target/classes:$(cat "$root/$part/target/classpath.txt")" "$@"
