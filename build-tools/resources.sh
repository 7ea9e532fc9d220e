#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks each AAR and puts its classes where javac and the
# tests see them, makes R for this app and every AAR package with Debian's aapt, builds the resource
# apk and the assets folder that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$1" && pwd)
target="$base/target"
aars="$target/aar"
mkdir -p "$target/classes" "$target/aar-classes" "$target/generated-sources/r" "$target/assets" "$target/test-classes/com/android/tools"

# unzip exits with 11 when a jar holds nothing but META-INF.
extract() { unzip -qo "$1" -d "$target/aar-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }

res_args=()
pkgs=(com.vellelia.yeslibrary)
for a in "$aars"/*.aar; do
    d="${a%.aar}"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then extract "$j"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

cp -r "$target/aar-classes/." "$target/classes/"

# The shipped solution is zipped into the assets as the LOCAL_META_FILE of local mode.
if [ -d "$base/src/main/assets" ]; then
    cp -r "$base/src/main/assets/." "$target/assets/"
fi
if [ -d "$base/src/main/solution" ]; then
    meta_file=$(sed -n 's/.*com_vellelia_yeslibrary_LOCAL_META_FILE"[^>]*android:value="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
    if [ -n "$meta_file" ]; then
        rm -f "$target/assets/$meta_file"
        (cd "$base/src/main/solution" && zip -qr -X "$target/assets/$meta_file" .)
        # The zip carries the MD5 manifest (<APP_KEY>.md5, else Config.md5) that ProcessZipMeta reads:
        # one "rel\path*md5" line per file, as the backend stand-in serves it.
        app_key=$(sed -n 's/.*com_vellelia_yeslibrary_APP_KEY"[^>]*android:value="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
        manifest="$target/solution-md5/${app_key:-Config}.md5"
        mkdir -p "$target/solution-md5" && rm -f "$target/solution-md5"/*.md5
        (cd "$base/src/main/solution" && find . -type f ! -path './*.md5' | sed 's|^\./||' \
            | while read -r f; do printf '%s*%s\r\n' "${f//\//\\}" "$(md5sum "$f" | cut -d' ' -f1)"; done \
            | LC_ALL=C sort) > "$manifest"
        (cd "$target/solution-md5" && zip -q -X "$target/assets/$meta_file" "$(basename "$manifest")")
        # Local mode's database (the first file in the solution's LocalDB folder) is made from its
        # SQL script with Debian's sqlite3. It is not in the manifest: the server doesn't serve it.
        if [ -f "$base/src/main/localdb/LocalDB.sql" ]; then
            rm -rf "$target/localdb" && mkdir -p "$target/localdb/LocalDB"
            sqlite3 "$target/localdb/LocalDB/LocalDB.db" < "$base/src/main/localdb/LocalDB.sql"
            (cd "$target/localdb" && zip -q -X "$target/assets/$meta_file" LocalDB/LocalDB.db)
        fi
    fi
fi

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dallatro.hdwl
PROPS
