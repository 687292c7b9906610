#!/usr/bin/env python3
"""Stand-in for the app's packaged resources under Robolectric (what the Android build would give
it): writes target/robolectric/app.apk holding src/main/assets under assets/ and a minimal binary
AndroidManifest.xml naming the package of src/main/AndroidManifest.xml. Robolectric opens
Context.getAssets() from this file (test_config.properties: android_resource_apk); everything
else it still reads from the text manifest. Called by the Maven build."""
import os
import re
import struct
import sys
import zipfile

root = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
manifest = open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
package = re.search(r'package="([^"]+)"', manifest).group(1)


def string_pool(strings):
    data = b''
    offsets = []
    for s in strings:
        offsets.append(len(data))
        u = s.encode('utf-16-le')
        data += struct.pack('<H', len(s)) + u + b'\0\0'
    data += b'\0' * (-len(data) % 4)
    header = 28
    start = header + 4 * len(strings)
    size = start + len(data)
    return struct.pack('<HHIIIIII', 0x0001, header, size, len(strings), 0, 0, start, 0) + \
        b''.join(struct.pack('<I', o) for o in offsets) + data


def start_element(name, attributes):
    # attributes: (name index, value index) pairs of plain string attributes without namespace
    body = struct.pack('<iiHHHHHH', -1, name, 20, 20, len(attributes), 0, 0, 0)
    for attr_name, value in attributes:
        body += struct.pack('<iiiHBBI', -1, attr_name, value, 8, 0, 0x03, value)
    return struct.pack('<HHIIi', 0x0102, 16, 16 + len(body), 1, -1) + body


def end_element(name):
    return struct.pack('<HHIIiii', 0x0103, 16, 24, 1, -1, -1, name)


# strings: 0 manifest, 1 package, 2 <package name>, 3 application
pool = string_pool(['manifest', 'package', package, 'application'])
chunks = pool + start_element(0, [(1, 2)]) + start_element(3, []) + end_element(3) + end_element(0)
axml = struct.pack('<HHI', 0x0003, 8, 8 + len(chunks)) + chunks

out = os.path.join(root, 'target', 'robolectric')
os.makedirs(out, exist_ok=True)
with zipfile.ZipFile(os.path.join(out, 'app.apk'), 'w', zipfile.ZIP_STORED) as apk:
    apk.writestr('AndroidManifest.xml', axml)
    assets = os.path.join(root, 'src', 'main', 'assets')
    for folder, _, files in os.walk(assets):
        for name in sorted(files):
            path = os.path.join(folder, name)
            apk.write(path, 'assets/' + os.path.relpath(path, assets).replace(os.sep, '/'))
sys.exit(0)
