#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:copy-dependencies has copied every AAR dependency into
# target/aar/ (compile+runtime scope) and target/aar-test/ (test scope).
#   1. each AAR unzipped to <dir>/<name>/; its classes.jar (+ libs/*.jar)
#      unzipped into target/classes (main) or target/test-classes (test-only)
#   2. raw/dt: src/main/db/dt.sql made into the SQLite file dt.sqlite, zipped
#   3. aapt: R.java for the app and every library package, and a resource apk
#   4. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
basedir=$1      # ${project.basedir}
target=$2       # ${project.build.directory}
framework=$3    # framework-res.apk (API 29, Debian package android-framework-res)
aapt=${4:-aapt}
app_package=$5  # the manifest's package

shopt -s nullglob
unzip_to() {                   # $1 = zip file, $2 = directory
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
extract_classes() {            # $1 = dir of copied AARs, $2 = class output dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    rm -rf "${aar%.aar}" && mkdir -p "${aar%.aar}"
    unzip_to "$aar" "${aar%.aar}"
  done
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    unzip_to "$jar" "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract_classes "$target/aar" "$target/classes"
extract_classes "$target/aar-test" "$target/test-classes"

# raw/dt: the bundled database, a zip holding dt.sqlite made from the schema-and-data script
gen_res="$target/generated-res"
rm -rf "$gen_res" && mkdir -p "$gen_res/raw"
python3 - "$basedir/src/main/db/dt.sql" "$gen_res/raw/dt" <<'PY'
import sqlite3, sys, zipfile, tempfile, os
sql, out = sys.argv[1], sys.argv[2]
db = os.path.join(tempfile.mkdtemp(), "dt.sqlite")
con = sqlite3.connect(db)
con.executescript(open(sql, encoding="utf-8").read())
con.commit(); con.close()
with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
    z.write(db, "dt.sqlite")
PY

# -S: app first (it wins), then every library that has resources.
res_args=(-S "$basedir/src/main/res" -S "$gen_res")
packages=()
for d in "$target"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

gen="$target/generated-sources/r"
out="$target/android"
rm -rf "$gen" && mkdir -p "$gen" "$out"
"$aapt" package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
PROPS
