#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aars and makes R and the resource
# package from src/main/res and the AARs' res with Debian's aapt.
set -e
target=$1
framework=$2
mkdir -p "$target/aar" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    # androidx.core is there for Fresco's classes only; its res repeats support-compat's.
    if [[ $name != androidx.core.core-* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
# The app keeps its own Manifest class (the JPush permission name); aapt's would repeat it.
rm -f "$target/generated-sources/r/com/ixtano/wuliu/activity/Manifest.java"
