#!/bin/bash
# Build step run by Maven: unpacks the AARs that it copied to target/aar, puts their classes on the
# class path (androidx.test ones for the tests only), and has Debian's aapt make R for the app and
# for each library, and the resources apk that Robolectric reads.
set -e
t=$PWD/target
res=""
packages=""
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case $(basename "$aar") in
        androidx.test*) classes=$t/test-classes ;;
        *) classes=$t/classes ;;
    esac
    mkdir -p "$classes"
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/resources.apk" \
    > "$t/test-classes/com/android/tools/test_config.properties"
