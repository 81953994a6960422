#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar. Unpacks each AAR,
# puts its classes on the class path (androidx ones, which Robolectric brings, on the test class
# path only), makes R and target/resources.ap_ with aapt from the app's and the AARs' resources,
# and builds the NativeImageProcessor library of stubs/ into target/native.
# Argument: the JDK's home, for the JNI headers.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
res=()
packages=()
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/native"
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case $(basename "$aar") in
        androidx.*) out=$t/test-classes ;;
        *) out=$t/classes
           [ -d "$dir/res" ] && res+=(-S "$dir/res")
           packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)") ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
    done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" stubs/NativeImageProcessor.c \
    -o "$t/native/libNativeImageProcessor.so"
