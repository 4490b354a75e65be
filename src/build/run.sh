#!/usr/bin/env bash
# The run command: after `mvn -q test-compile`, the app under Robolectric in its own JVM, with
# this shell's standard input as the device (see README). Z's settings point at the stand-in
# servers that the host starts on this machine (the same settings as surefire's in pom.xml).
# An argument names a zip that the host puts where Play puts the main expansion file.
expansion=${1:+$(realpath "$1")}
cd "$(dirname "$0")/../.." || exit 1
target=$PWD/target
export EC_URLMOREAPP=${EC_URLMOREAPP-http://127.0.0.1:18080/moreapps.json}
export EC_URLAUDIOPATH=${EC_URLAUDIOPATH-http://127.0.0.1:18080/audio/}
export EC_MICROSOFTTRANSLATEAPIKEY=${EC_MICROSOFTTRANSLATEAPIKEY-local-translator-key}
export EC_SKUPREMIUM=${EC_SKUPREMIUM-remove_ads}
for n in 1 2 3 4; do
  export EC_GOOGLEBANNER$n="$(eval echo "\${EC_GOOGLEBANNER$n-google-banner-$n}")"
  export EC_FACEBANNER$n="$(eval echo "\${EC_FACEBANNER$n-facebook-banner-$n}")"
done
exec java -Dhost.expansion="$expansion" -Drobolectric.usePreinstrumentedJars=false -Djava.library.path="$target/native" \
  -Djdk.net.hosts.file="$PWD/stubs/hosts" -Djavax.net.ssl.trustStore="$target/translator.p12" -Djavax.net.ssl.trustStorePassword=changeit \
  -classpath "$target/test-classes:$target/classes:$(cat "$target/classpath.txt")" \
  com.gallelor.englishconversation.host.AppHost
