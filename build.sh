#!/bin/sh
# Builds the app's resources under R's ids and checks that every id of R, and no other, is linked.
set -e
r=src/main/java/com/zennono/zennono/R.java
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf target
mkdir -p target/classes
javac -d target/classes $r
awk '/class [a-z]+ \{/ { t = $5 }
    /static int/ { n = $4; if (t == "style") gsub(/_/, ".", n)
        printf "com.zennono.zennono:%s/%s = 0x%x\n", t, n, $6 }' $r | sort > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link --manifest src/main/AndroidManifest.xml -I $fw --target-sdk-version 29 \
    --stable-ids target/ids.txt -o target/app.ap_ target/res.zip
aapt2 dump resources target/app.ap_ |
    awk '$1 == "resource" { print "com.zennono.zennono:" $3 " = " $2 }' | sort > target/linked.txt
diff target/ids.txt target/linked.txt
echo "resources: $(wc -l < target/ids.txt) linked under R's ids"
