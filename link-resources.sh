#!/bin/sh
# Run by Maven (generate-sources): unpacks the androidx AARs that target/aars holds, puts their
# classes on the class path (target/classes) and links src/main/res with their resources through
# Debian's aapt, which writes R for the manifest's package and for each package in $1.
set -e
packages="$1"
aars=target/aar
mkdir -p $aars target/classes target/generated-sources/r
libs=""
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt 10 takes no <id name="x"/> tag
        if [ -d "$dir/res/values" ]; then
            sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        libs="$libs -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $libs \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
