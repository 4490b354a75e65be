#!/usr/bin/env bash
# The run command: after `mvn -q test-compile`, the app under Robolectric in its own JVM, with
# this shell's standard input as the device (see README).
cd "$(dirname "$0")/../.." || exit 1
target=$PWD/target
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path="$target/native" \
  -classpath "$target/test-classes:$target/classes:$(cat "$target/classpath.txt")" \
  com.gallelor.englishconversation.host.AppHost
