#!/usr/bin/env bash
# Called by pom.xml (generate-sources): unpacks the AAR dependencies that maven-dependency-plugin copied
# to target/aars, runs Debian's aapt over src/main/res and every AAR's res (R classes and a resources APK)
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/merged-assets

res_dirs=()
packages=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      # aapt v1 rejects three aapt2-only forms
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ $scope = main ]; then
      [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/merged-assets/
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        case "$pkg" in androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate|com.braravex.iot|"") ;;
          *) packages+=("$pkg") ;; esac
      fi
    fi
  done
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_dirs[@]}" -A $T/merged-assets -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$extra"

base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/$T/merged-assets
android_custom_package=com.braravex.iot
EOF
