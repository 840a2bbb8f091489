#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs, puts their classes on the class
# path (Jetifier first for the ones built on the old support library), makes R with aapt from the
# app's and the AARs' res/, and writes the resource package and the config that Robolectric reads.
# Usage: build/android.sh TARGET_DIR JETIFIER_CLASSPATH FRAMEWORK_RES_APK
set -euo pipefail
target=$1; jetifier_cp=$2; framework=$3
aar=$target/aar; classes=$target/classes; res=$target/aar-res; gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"
rm -rf "$res"; mkdir -p "$res"

for file in "$aar"/*.aar; do
    dir=${file%.aar}
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && (cd "$dir" && jar xf "$file"); fi
done

for lib in arouter-api vlayout ultraviewpager refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint; do
    if [ ! -f "$aar/$lib/classes-androidx.jar" ]; then
        java -cp "$jetifier_cp" build/Jetify.java "$aar/$lib/classes.jar" "$aar/$lib/classes-androidx.jar"
    fi
done

packages=()
for dir in "$aar"/*/; do
    name=$(basename "$dir")
    jar=$dir/classes.jar
    [ -f "$dir/classes-androidx.jar" ] && jar=$dir/classes-androidx.jar
    for j in "$jar" "$dir"libs/*.jar; do
        [ -f "$j" ] && (cd "$classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$res/$name"
    fi
done

# aapt v1 can't read three things that newer tools write: <id name=".."/>, the android: attributes
# that constraintlayout repeats or gives a format in a declare-styleable, and material layouts that
# use @id/ first.
find "$res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
if [ -d "$res/constraintlayout" ]; then
    python3 - "$res/constraintlayout/values/values.xml" <<'PY'
import re, sys
path = sys.argv[1]
text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', open(path, encoding='utf-8').read())
def dedupe(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr [^>]*name="(android:[^"]+)"', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
open(path, 'w', encoding='utf-8').write(re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S))
PY
fi
[ -d "$res/material/layout" ] && sed -i 's|"@id/|"@+id/|g' "$res"/material/layout*/*.xml

sources=(-S src/main/res)
for dir in "$res"/*/; do sources+=(-S "$dir"); done
extra=$(printf '%s\n' com.pelbelor.lib_commin_ui "${packages[@]}" | grep -v '^com.pelbelor.dlmall$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${sources[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pelbelor.dlmall
PROPS
