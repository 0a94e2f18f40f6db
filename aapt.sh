#!/bin/bash
# Unzips the AARs, then makes R and the resources (target/res.apk) with Debian's aapt.
set -e
mkdir -p target/gen && cd target
for f in dependency/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk --extra-packages ${P#:}
