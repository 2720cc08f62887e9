#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml). Environment: TARGET (target dir),
# APP_PACKAGE, API_BASE_URL, JAVA_HOME.
# 1. unpacks each AAR's classes into target/classes (androidx.test ones into target/test-classes);
# 2. moves kotlin-android-extensions onto the unshaded compiler (Relocate.java);
# 3. runs Debian's aapt: R for the app and each library, and the resource package with the assets;
# 4. tells Robolectric where manifest and resource package are;
# 5. builds the native library Keys, which hands the app its API base URL Base64-encoded.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
main="$here/../src/main"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" "$TARGET/native"

res_args=()
packages=()
for aar in "$TARGET"/aars/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
    fi
    dest="$TARGET/classes"
    case "$(basename "$aar")" in androidx.test*) dest="$TARGET/test-classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

tools="$TARGET/tools"
if [ ! -f "$tools/kotlin-android-extensions-relocated.jar" ]; then
    java -cp "$tools/asm.jar:$tools/asm-commons.jar" "$here/Relocate.java" \
        "$tools/kotlin-android-extensions.jar" "$tools/kotlin-android-extensions-relocated.jar"
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
    -A "$main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$TARGET/generated-sources/r" --extra-packages "$extra" -F "$TARGET/app.ap_"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$TARGET/app.ap_
android_custom_package=$APP_PACKAGE
PROPS

gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -DAPI_BASE_URL_BASE64="\"$(printf '%s' "$API_BASE_URL" | base64 -w 0)\"" \
    -o "$TARGET/native/libKeys.so" "$main/cpp/keys.c"
