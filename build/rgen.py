"""Writes each library's R class from the R.txt in its AAR, with the values of the app's R
(what the Android build's non-transitive R classes hold), and the app's R again for the app's own
module packages. Usage: rgen.py <generated dir> <app package> <aar folders...> -- <module packages...>"""
import pathlib, re, sys

out, app = pathlib.Path(sys.argv[1]), sys.argv[2]
args = sys.argv[3:]
aars, modules = args[:args.index('--')], args[args.index('--') + 1:]
app_file = out / app.replace('.', '/') / 'R.java'
app_src = app_file.read_text()

values = {}
for block in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', app_src, re.S):
    kind = block.group(1)
    for name, value in re.findall(r'public static final int(?:\[\])? (\w+)\s*=\s*(\{.*?\}|[^;]+);', block.group(2), re.S):
        values[(kind, name)] = re.sub(r'\s+', ' ', value.strip())


def write(package, body):
    d = out / package.replace('.', '/')
    d.mkdir(parents=True, exist_ok=True)
    (d / 'R.java').write_text(body)


for aar in map(pathlib.Path, aars):
    manifest, rtxt = aar / 'AndroidManifest.xml', aar / 'R.txt'
    if not manifest.exists() or not rtxt.exists():
        continue
    package = re.search(r'package="([^"]+)"', manifest.read_text()).group(1)
    if package == app:
        continue
    kinds = {}
    for line in rtxt.read_text().splitlines():
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line)
        if not m:
            continue
        java, kind, name, value = m.groups()
        value = values.get((kind, name), value)
        kinds.setdefault(kind, []).append(f'        public static final {java} {name} = {value};')
    body = [f'package {package};', '', 'public final class R {']
    for kind, fields in kinds.items():
        body += [f'    public static final class {kind} {{'] + fields + ['    }']
    write(package, '\n'.join(body + ['}', '']))

for package in modules:
    write(package, app_src.replace(f'package {app};', f'package {package};', 1))
