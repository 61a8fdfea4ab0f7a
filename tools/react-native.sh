#!/bin/bash
# React Native's Android library is on no Maven repository for 0.70; up to 0.70 its npm package ships
# it (android/com/facebook/react/react-native/VERSION/*.aar). This puts the release AAR beside the AARs
# that Maven copied, where tools/aapt.sh unpacks it. npm keeps the package in its own cache.
set -e
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:-target}")
v=0.70.15
aar=$out/aar-files/react-native-$v-release.aar
[ -f "$aar" ] && exit 0
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
(cd "$tmp" && npm pack -q "react-native@$v" >/dev/null)
tar -xzf "$tmp/react-native-$v.tgz" -C "$tmp" "package/android/com/facebook/react/react-native/$v/react-native-$v-release.aar"
mkdir -p "$out/aar-files"
mv "$tmp/package/android/com/facebook/react/react-native/$v/react-native-$v-release.aar" "$aar"
