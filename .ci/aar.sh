#!/usr/bin/env bash
# Build step run by pom.xml at generate-sources: unpacks the AARs that maven-dependency-plugin
# copied to $1/aar, puts their classes on the class paths, fetches Cordova's framework sources
# from npm, and runs aapt to make R and resources.ap_.
set -euo pipefail
B=$1 FW=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/classes" "$B/test-classes" "$B/aar-x" "$B/generated-sources/r"
res=() pkgs=()
for a in "$B"/aar/*.aar; do
  n=$(basename "$a" .aar) d="$B/aar-x/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qq -o "$a" -d "$d"; }
  out="$B/classes"
  case $n in androidx.*) out="$B/test-classes" ;; esac
  [ -f "$d/classes.jar" ] && { unzip -qq -o "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  case $n in androidx.*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ ! -d "$B/cordova/package/framework/src" ]; then
  mkdir -p "$B/cordova"
  (cd "$B/cordova" && npm pack cordova-android@8.1.0 --silent >/dev/null && tar xzf cordova-android-8.1.0.tgz package/framework/src)
fi
# The whitelist plugin lets pages of any http(s) host load and navigate, and reach the plugins.
W="$B/cordova/package/framework/src/org/apache/cordova/whitelist"
if [ ! -f "$W/WhitelistPlugin.java" ]; then
  mkdir -p "$W"
  (cd "$B/cordova" && npm pack cordova-plugin-whitelist@1.3.5 --silent >/dev/null && tar xzf cordova-plugin-whitelist-1.3.5.tgz -O package/src/android/WhitelistPlugin.java > "$W/WhitelistPlugin.java")
fi
extra=$(printf '%s\n' com.eldero.android.jssdklib "${pkgs[@]}" | sort -u | paste -sd:)
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res[@]}" \
  "${assets[@]}" -I "$FW" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
