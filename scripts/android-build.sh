#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and target/resources.ap_ with Debian's aapt.
# Run by Maven (generate-sources) from the project's root; $1 is the framework-res.apk to link against,
# $2 the build directory (target by default).
set -euo pipefail
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
t=$(realpath -m "${2:-target}")
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case "$name" in androidx.test.*) out="$t/test-classes" ;; *) out="$t/classes" ;; esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    case "$name" in androidx.*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=("$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
# the first -S wins: the app, then design and appcompat, the others, support-compat last
ordered=(src/main/res)
for d in "${res_args[@]}"; do case "$d" in *support.design-*) ordered+=("$d") ;; esac; done
for d in "${res_args[@]}"; do case "$d" in *support.appcompat-v7-*) ordered+=("$d") ;; esac; done
for d in "${res_args[@]}"; do case "$d" in *support.design-*|*support.appcompat-v7-*|*support.support-compat-*) ;; *) ordered+=("$d") ;; esac; done
for d in "${res_args[@]}"; do case "$d" in *support.support-compat-*) ordered+=("$d") ;; esac; done
s_args=(); for d in "${ordered[@]}"; do s_args+=(-S "$d"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.za.tavern.tavern' | paste -sd: -)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$fw" "${s_args[@]}" -A src/main/assets \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
