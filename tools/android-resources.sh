#!/usr/bin/env bash
# Android resources for the Maven build (run by exec-maven-plugin in generate-sources):
# unzips each AAR's classes onto the class path, compiles the AARs' and the app's resources with
# aapt2, links them against framework-res.apk into target/resources.ap_, writes R for the app,
# for every package of this app that imports its own R and for every AAR, and tells Robolectric
# where the linked resources, manifest and assets are.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aapt" "$T/generated-sources/r"

# The packages of this app's own code that use their own R.
APP_PACKAGES="com.selsalor.jzgx.patients com.selsalor.jzgx.patients.common
com.selsalor.jzgx.patients.moudle_doctor com.selsalor.jzgx.patients.moudle_equipment
com.selsalor.jzgx.patients.moudle_home com.selsalor.jzgx.patients.moudle_loading
com.selsalor.jzgx.patients.moudle_login com.selsalor.jzgx.patients.moudle_me
com.selsalor.jzgx.patients.moudle_medicine_order com.selsalor.jzgx.patients.moudle_msg
com.selsalor.jzgx.patients.moudle_news com.selsalor.jzgx.patients.moudle_order
com.velvoza.picker com.velvoza.share com.luck.picture.jzgx"
# Stand-ins in stubs/ that use R for their own resources.
STUB_PACKAGES="com.chad.library.adapter.base com.bigkoo.convenientbanner"

extra=""
res_args=()
for scope in main test; do
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aapt/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # An empty jar (a legacy umbrella AAR) leaves unzip with nothing to do.
      [ -e "$jar" ] && { unzip -qo "$jar" -d "$out" || [ $? -eq 11 ]; }
    done
    [ "$scope" = test ] && continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      [ -e "$dir.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir.zip"
      res_args+=(-R "$dir.zip")
    fi
  done
done

rm -f "$T/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
for p in $APP_PACKAGES $STUB_PACKAGES; do extra="$extra:$p"; done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --auto-add-overlay --no-version-vectors \
  --extra-packages "${extra#:}" "${res_args[@]}" "${assets[@]}" -R "$T/aapt/app.zip"

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
EOF
