#!/usr/bin/env bash
# Opens the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class paths (androidx.test's on the test one), and runs Debian's aapt over the app's and the
# AARs' resources: the R sources (target/generated-sources/r) and the resources apk that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the app's own code reads besides its own.
APP_PACKAGES=(app com.camera.preview com.cyranor.filterlibrary com.umeng.umzid)

# AARs built on the old support library (android.support.*): jetified to AndroidX before they join
# the build, as Android's build does (android.enableJetifier), by scripts/Jetify.java.
JETIFY=(com/yalantis/ucrop)
JETIFIER_CP=$(find "$T/jetifier" -name '*.jar' | sort | paste -sd:)

# unzip says 11 when an excluded name is not there
unz() { unzip -q -o "$@" >/dev/null 2>&1 || [ $? -eq 11 ]; }

# The OpenCV AAR gives only its Android part (org.opencv.android); the rest of OpenCV's Java binding is Debian's.
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/classes/org/opencv" "$T/assets"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/assets"
# The face detector's model (app.detector.NcnnFaceDetector.MODEL_ASSET): Debian's face cascade (opencv-data).
cp /usr/share/opencv4/haarcascades/haarcascade_frontalface_alt.xml "$T/assets/face_detect.xml"
cp -r src/main/assets/. "$T/assets/" # the app's own assets
res=()
packages=("${APP_PACKAGES[@]}")
while read -r aar; do
  for j in "${JETIFY[@]}"; do
    case "$aar" in */"$j"/*)
      mkdir -p "$T/jetified"
      jetified="$T/jetified/$(basename "$aar")"
      [ "$jetified" -nt "$aar" ] || java -cp "$JETIFIER_CP" scripts/Jetify.java "$aar" "$jetified"
      aar="$jetified" ;;
    esac
  done
  d="$T/aar-x/$(basename "$aar" .aar)"
  unz "$aar" -x 'jni/*' 'prefab/*' -d "$d"
  out="$T/classes"
  only=()
  case "$aar" in */androidx/test/*) out="$T/test-classes" ;; */org/opencv/*) only=('org/opencv/android/*') ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unz "$jar" "${only[@]}" -x 'META-INF/*' -d "$out"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find "$T/aar" -name '*.aar' | sort)

# aapt v1 takes none of three aapt2 idioms that AAR resources use.
find "$T/aar-x" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
find "$T/aar-x" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.renbelor.aicamera' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" -A "$T/assets" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
