#!/usr/bin/env bash
# Android resources and AARs for a plain Maven build; exec-maven-plugin runs it in generate-sources,
# after maven-dependency-plugin copied the AARs to target/aar/main (compile/runtime) and target/aar/test.
#  1. explodes each AAR: classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes)
#  2. aapt (v1, Debian) merges src/main/res with every AAR's res/ (and assets/), links against
#     Debian's framework-res.apk (API 29), writes the app's R.java, R.txt and the resource APK target/app.ap_
#  3. writes each library's R class (the symbols of its R.txt, with the app's values; symbols of other
#     versions of its dependencies are left out); javac compiles all R classes into target/classes
#  4. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path
set -euo pipefail
T=target
X=$T/aar/x
R=$T/generated-sources/r
MANIFEST=src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of $MANIFEST)

rm -rf "$X" "$R" $T/main-src
mkdir -p "$X/assets" "$R" $T/classes $T/test-classes/com/android/tools
res=() libs=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/classes
  case $aar in */test/*) out=$T/test-classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  if [ "$out" = $T/classes ]; then
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then libs+=("$d"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$X/assets/"; fi
  fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$X/assets/"; fi

# aapt v1 does not know some aapt2-era forms found in AAR resources:
#   <id name="x"/>                      -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (a format re-defines the framework attr)
#   "@id/x" used before its "@+id/x"    -> "@+id/x"
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$X" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

aapt package -f -m --auto-add-overlay -M $MANIFEST -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" -A "$X/assets" -J $R --output-text-symbols $R -F $T/app.ap_

for lib in "${libs[@]}"; do
  pkg=$(pkg_of "$lib/AndroidManifest.xml")
  if [ "$pkg" = "$APP_PKG" ]; then continue; fi
  mkdir -p "$R/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    !(($2 " " $3) in val) { missing++; next }
    { body[$2] = body[$2] "    public static " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
      if (missing) print "android-res: " pkg ": left out " missing " R.txt symbols the merged resources lack" > "/dev/stderr"
    }' $R/R.txt "$lib/R.txt" > "$R/${pkg//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -d $T/classes $(find $R -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP_PKG
EOF
