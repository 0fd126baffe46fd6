#!/bin/sh
# Runs the app under Robolectric (src/test/java/host/AppHost.kt) against the local content server.
# Usage: ./run.sh [-o DIR] [STEP ...]
#   STEP is one of: open:<uri>  press:<id name or text>  tap:<x>,<y>  type:<id name>=<text>
#                   back  wait:<ms>
#   -o DIR  where the screenshots go (default target/run)
# Builds first when a source is newer than the last build.
cd "$(dirname "$0")" || exit 1
out=target/run
if [ "$1" = "-o" ]; then out=$2; shift 2; fi
steps=""
for step in "$@"; do steps="$steps$step;"; done
goal=test
stamp=target/test-classes/host/AppHost.class
if [ -f "$stamp" ] && [ -z "$(find src stubs build pom.xml -newer "$stamp" -print -quit)" ]; then
  goal=surefire:test
fi
MAVEN_OPTS=${MAVEN_OPTS:--Xmx5g} exec mvn -B -q $goal -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
  "-Drun.out=$(realpath -m "$out")" "-Drun.steps=$steps"
