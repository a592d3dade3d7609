#!/usr/bin/env bash
# Run by the pom (generate-sources): explodes the AARs that maven-dependency-plugin copied into
# target/aar, puts their classes on the class path and makes R with Debian's aapt.
set -euo pipefail
T=target
rm -rf "$T/exploded" "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes"
for kind in main test; do
    out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
    for aar in "$T/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        d=$T/exploded/$kind/$(basename "$aar" .aar)
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x META-INF/MANIFEST.MF
        done
    done
done

# aapt v1 rejects three things in newer AAR resources: <id> tags, format on android: attrs and
# forward @id references.
res=()
for r in "$T"/exploded/main/*/res; do
    [ -d "$r" ] || continue
    res+=(-S "$r")
    find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
        -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' {} +
    find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's/="@id\//="@+id\//g' {} +
done
pkgs=$(grep -ho 'package="[^"]*"' "$T"/exploded/main/*/AndroidManifest.xml | cut -d'"' -f2 | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
