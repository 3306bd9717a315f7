#!/usr/bin/env bash
# Puts the Android libraries of android/closure.txt where kotlinc, javac and Surefire see them,
# and links the app's resources with theirs through aapt. Maven runs it in generate-sources.
# Usage: android/build.sh LOCAL_REPOSITORY offline=true/false
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
rm -rf "$out" && mkdir -p "$out/aar" "$out/gen" target/classes target/test-classes

# Maven cannot follow these graphs itself, so each artifact is named without its own deps.
deps="" scope=compile
while read -r group version artifacts; do
  [ "$group" = test ] && { scope=test; continue; }
  for artifact in $artifacts; do
    type=aar
    [[ $artifact == *.jar ]] && type=jar artifact=${artifact%.jar}
    deps+="<dependency><groupId>$group</groupId><artifactId>$artifact</artifactId>"
    deps+="<version>$version</version><type>$type</type><scope>$scope</scope><exclusions>"
    deps+="<exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
done < android/closure.txt
cat > "$out/pom.xml" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android-libs</artifactId>
<version>1</version><dependencies>$deps</dependencies></project>
POM
offline=""; [ "${2:-}" = offline=true ] && offline=-o
mvn -B -q $offline -Dmaven.repo.local="$1" -f "$out/pom.xml" \
  org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
  -DoutputDirectory=libs -Dmdep.useSubDirectoryPerScope=true

unpack() { unzip -qo "$1" -d "$2"; }
resources=(-S src/main/res) packages=()
for scope in compile test; do
  classes=target/classes; [ $scope = test ] && classes=target/test-classes
  for lib in "$out/libs/$scope"/*; do
    case "$lib" in
      *.jar) unpack "$lib" $classes ;;
      *.aar)
        aar="$out/aar/$(basename "$lib" .aar)"
        unzip -qo "$lib" -d "$aar"
        unpack "$aar/classes.jar" $classes
        for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unpack "$jar" $classes; done
        if [ $scope = compile ]; then
          packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
          if [ -d "$aar/res" ]; then
            # aapt1 reads neither aapt2's short id items nor the API 31 attribute android:lStar.
            sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
              -e 's|<attr name="android:lStar"|<attr format="float" name="android_lStar"|g' \
              "$aar"/res/values*/*.xml 2>/dev/null || true
            resources+=(-S "$aar/res")
          fi
        fi ;;
    esac
  done
done

# Module descriptors would make kotlinc and javac read the class folders as one module.
rm -rf target/{,test-}classes/{module-info.class,META-INF/versions}

# The app's own R is committed with fixed ids; aapt writes the libraries' R classes.
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${resources[@]}" \
  -F "$out/resources.ap_" -m -J "$out/gen" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
rm "$out/gen/rest/dahlia/R.java"
javac -nowarn -d target/classes $(find "$out/gen" -name '*.java')
