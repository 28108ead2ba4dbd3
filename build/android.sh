#!/bin/bash
# Android part of the Maven build: unpacks the AARs and the apklib that maven-dependency-plugin copied to
# target/aar-files, puts their classes on the class paths, and compiles src/main/res with every library's res and
# assets into R classes (target/generated-sources/r) and a resource apk (target/android/resources.ap_) with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    echo "installing aapt and android-framework-res"
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends aapt android-framework-res >/dev/null
fi

mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"

unpack() { # $1 = archive, $2 = where its classes go
    local name dir
    name=$(basename "$1"); name=${name%.*}; dir="$T/aar/$name"
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
    return 0
}

RES_ARGS=(); ASSET_ARGS=(); PACKAGES=()
for f in "$T"/aar-files/main/*; do
    unpack "$f" "$T/classes"
    dir="$T/aar/$(basename "${f%.*}")"
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    [ -d "$dir/assets" ] && ASSET_ARGS+=(-A "$dir/assets")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
for f in "$T"/aar-files/test/*; do
    [ -f "$f" ] && unpack "$f" "$T/test-classes"
done

APP_RES=(); [ -d src/main/res ] && APP_RES=(-S src/main/res)
APP_ASSETS=(); [ -d src/main/assets ] && APP_ASSETS=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${APP_RES[@]}" "${RES_ARGS[@]}" "${APP_ASSETS[@]}" "${ASSET_ARGS[@]}" \
    -J "$T/generated-sources/r" -F "$T/android/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
