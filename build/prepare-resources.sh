#!/usr/bin/env bash
# Puts each AAR's classes on the class path and links src/main/res with every AAR's res into the
# R classes (Debian's aapt; see README). Run by Maven in generate-sources, after target/deps.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
app_id=com.musicplayer.mp3.play.music.audioplayer
t=target
rm -rf $t/aars $t/generated-sources/r
mkdir -p $t/aars $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=(com.calmeren.ads)
for aar in $(tr ':' '\n' < $t/deps.txt | grep '\.aar$'); do
    dir=$t/aars/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $t/classes
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 does not know <id name="x"/> in values.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
sed "s/package=\"[^\"]*\"/package=\"$app_id\"/" src/main/AndroidManifest.xml > $t/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --rename-manifest-package $app_id
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/$t/AndroidManifest.xml
android_custom_package=com.sylaza.vietmobi.music
PROPS
