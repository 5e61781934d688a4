#!/bin/bash
# Run by Maven: aapt builds R and app.apk; stubs/ goes beside R.
set -e
cd target
rm -rf aar r && mkdir aar && cp -r ../stubs r
for f in "$@"; do
  d=aar/$(basename "$f" .aar)
  unzip -qo $f -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res+=" -S $d/res"
  sed -i 's/<id /<item type="id" /g' $d/res/values/values.xml 2>/dev/null || true
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages "${packages#:}" -J r -F app.apk
