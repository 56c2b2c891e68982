#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, hands their classes to the compilers, and runs Debian's
# aapt (v1) on the app's manifest and resources with the AARs' resources, making R for app.thenote and for each
# library package, and the resources apk that Robolectric reads.
set -euo pipefail
base=$1 target=$2
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # unpack <aar> <classes dir>
  local dir=$aars/x/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects three forms that newer AARs use; each is rewritten without changing its meaning.
      grep -rl '<id name=' "$dir/res" | xargs -r perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' || true
      grep -rlE 'format="[a-z]+" name="android:|name="android:[^"]*" format=' "$dir/res" | xargs -r perl -0pi -e '
        s{(<declare-styleable.*?</declare-styleable>)}{ my $b = $1; my %seen;
          $b =~ s{\s*<attr\s[^>]*?name="(android:[^"]*)"[^>]*?(/>|>.*?</attr>)}{ $seen{$1}++ ? "" : "\n<attr name=\"$1\"/>" }gse; $b }gse' || true
      [ ! -d "$dir/res/layout" ] || perl -pi -e 's/"\@id\//"\@+id\//g' "$dir"/res/layout*/*.xml
    fi
  fi
  true
}
for aar in "$aars"/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$aars"/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

res_args=() packages=()
for dir in $(ls -d "$aars"/x/*/ | sort); do
  name=$(basename "$dir")
  [ -f "$aars/main/$name.aar" ] || continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=app.thenote
PROPS
