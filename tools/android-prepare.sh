#!/usr/bin/env bash
# Android build step for Maven, run by the pom at generate-sources with two ':'-separated lists of
# AAR files (compile scope, test scope). Maven cannot put an AAR on a class path, so this unpacks
# each AAR's classes into target/classes (test-only AARs into target/test-classes), then has
# Debian's aapt make R for the app and every library package, and the resource apk plus the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
main_aars=${1:-} test_aars=${2:-}
out=target/aars
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r \
    target/test-config/com/android/tools

res_dirs=() packages=() i=0
unpack() {
    local aar=$1 classes=$2 dir
    dir=$out/$i-$(basename "$aar" .aar); i=$((i + 1))
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_dirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
    return 0
}

IFS=: read -ra mains <<< "$main_aars"
IFS=: read -ra tests <<< "$test_aars"
for aar in "${mains[@]}"; do [ -n "$aar" ] && unpack "$aar" target/classes; done
for aar in "${tests[@]}"; do
    [ -n "$aar" ] && [[ ":$main_aars:" != *":$aar:"* ]] && unpack "$aar" target/test-classes
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J target/generated-sources/r -F target/resources.ap_

cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.real.rewards.app.org
PROPS
