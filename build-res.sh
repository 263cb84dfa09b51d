#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aars: puts each AAR's classes
# into target/classes, links src/main/res with every library's res by Debian's aapt into
# target/resources.ap_, and writes the libraries' R classes to target/generated-sources/aapt. The
# app's R is the committed src/main/java/com/ObneRel/R.java, so aapt's own copy is deleted.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aars-unpacked" "$t/generated-sources/aapt"
mkdir -p "$t/classes" "$t/generated-sources/aapt" "$t/aars-unpacked"
res=(-S src/main/res)
packages=()
for aar in "$t"/aars/*.aar; do
    dir="$t/aars-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 reads neither <id name=".."/> nor a format on an android: attr in a declare-styleable
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/resources.ap_"
rm -f "$t/generated-sources/aapt/com/ObneRel/R.java"
