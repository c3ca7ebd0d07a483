#!/usr/bin/env bash
# Android build step, run by Maven (antrun) in generate-sources: unpacks the AARs that Maven copied
# into target/aar, puts their classes into target/classes, and compiles the app's res together with
# theirs (Debian's aapt) into R.java for the app and each library package, and into the resource
# APK that Robolectric's binary resource mode reads (named in com/android/tools/test_config.properties).
set -euo pipefail
T="${1:-target}"
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
    done
    if [ -d "$d/res" ]; then
        # aapt v1 knows ids declared as <item type="id">, not the newer <id> tag
        if [ -d "$d/res/values" ]; then sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml; fi
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
# SmartRefreshLayout's AARs are built on android.support: rename their references to AndroidX
java -cp "$T/tools/*" build/Jetify.java "$T/classes/com/scwang"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gardatra.watermark
PROPS
