#!/usr/bin/env bash
# Unpacks the aar libraries into target/ (classes into target/classes) and builds R and the
# resource package with Debian's aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/aar
res=(-S src/main/res)
for aar in target/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "target/aar/$name"
    unzip -qo "$aar" -d "target/aar/$name"
    [ -f "target/aar/$name/classes.jar" ] && unzip -qo "target/aar/$name/classes.jar" -d target/classes -x 'META-INF/*'
    if [ -d "target/aar/$name/res" ] && [ -n "$(ls -A "target/aar/$name/res")" ]; then
        res+=(-S "target/aar/$name/res")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.cardview:android.support.v7.recyclerview:android.support.transition:com.survivingwithandroid.weather.lib \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_
