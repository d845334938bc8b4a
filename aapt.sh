# Unpacks the AARs' classes into target/classes; links all resources into R and app.apk.
set -e
mkdir -p target/r; cd target
S=() P=
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || S+=(-S $d/res)
  P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk
