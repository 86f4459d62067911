#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar into target/classes, then makes R and the resource package with Debian's aapt, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
work="$target/aar-unpacked"
gen="$target/generated-sources/r"
classes="$target/classes"
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$classes" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  # The old support library's attrs clash with androidx's: its classes are kept, its res is left out.
  case "$name" in
    com.android.support.*|android.arch.*) continue ;;
  esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=dornetec.freemusicplayer.androidfloatingplayer
EOF
