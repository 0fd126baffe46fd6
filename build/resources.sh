#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path and
# compiles src/main/res with every AAR's res through Debian's aapt into the resource apk and the
# R classes of the app, its modules and the libraries.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
mkdir -p $T/classes $X

# 1. AAR contents (only once per set of AARs)
if [ ! -f $X/.done ] || [ -n "$(find $T/aars -newer $X/.done -name '*.aar')" ]; then
  rm -rf $X && mkdir -p $X
  for aar in $T/aars/*.aar; do
    n=$(basename "$aar" .aar)
    mkdir -p $X/$n && unzip -q -o "$aar" -d $X/$n
    for j in $X/$n/classes.jar $X/$n/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
    done
    if [ -d $X/$n/res ]; then
      python3 build/fixres.py $X/$n/res
    fi
  done
  touch $X/.done
fi

# 2. resources
aapt package -f -x -M build/extra-framework/AndroidManifest.xml -S build/extra-framework/res -I $FW \
  -F $T/extra-framework.apk 2> $T/aapt-extra.log || { cat $T/aapt-extra.log >&2; exit 1; }
RES="-S src/main/res"
for d in $X/*/; do
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && RES="$RES -S $d/res"
done
R=$T/generated-sources/r
rm -rf $R && mkdir -p $R
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -A src/main/assets \
  -I $FW -I $T/extra-framework.apk -J $R -F $T/resources.ap_ > $T/aapt.log 2>&1 \
  || { grep -v 'nothing matches overlay\|ResourceType W' $T/aapt.log >&2; exit 1; }
python3 build/rgen.py $R com.cozyread.app $X/* -- \
  app.framework.common elritix.io.component group.deny.ad.admob group.deny.reader com.appsflyer

# 3. Robolectric reads the resource apk (and the manifest in it)
mkdir -p $T/classes/com/android/tools
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
