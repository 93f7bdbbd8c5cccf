// The viewer page (src/main/assets/vinodviewer/index.html) in headless Chromium as the WebView's stand-in.
// Needs `mvn -B test` first (pdf.js in target/assets/vinodviewer/build/).
const { test, before, after } = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs'), os = require('node:os'), path = require('node:path');
const { pathToFileURL } = require('node:url');
const { chromium } = require('playwright-core');

const repo = path.resolve(__dirname, '../../..');
const tmp = fs.mkdtempSync(path.join(os.tmpdir(), 'viewer-test-'));
let context, page;

function makePdf(n) {
  const objs = ['<< /Type /Catalog /Pages 2 0 R >>',
    `<< /Type /Pages /Kids [${Array.from({ length: n }, (_, i) => `${4 + 2 * i} 0 R`).join(' ')}] /Count ${n} >>`,
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>'];
  for (let i = 0; i < n; i++) {
    const s = `BT /F1 96 Tf 72 600 Td (Page ${i + 1}) Tj ET`;
    objs.push(`<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>`,
      `<< /Length ${s.length} >>\nstream\n${s}\nendstream`);
  }
  let out = '%PDF-1.4\n';
  const offsets = objs.map((o, i) => { const at = out.length; out += `${i + 1} 0 obj\n${o}\nendobj\n`; return at; });
  return out + `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n` +
    offsets.map((o) => `${String(o).padStart(10, '0')} 00000 n \n`).join('') +
    `trailer\n<< /Size ${objs.length + 1} /Root 1 0 R >>\nstartxref\n${out.length}\n%%EOF\n`;
}

before(async () => {
  assert.ok(fs.existsSync(path.join(repo, 'target/assets/vinodviewer/build/pdf.min.js')), 'no pdf.js: run `mvn -B test` first');
  const pdf = path.join(tmp, 'three pages.pdf');
  fs.writeFileSync(pdf, makePdf(3), 'latin1');
  const html = fs.readFileSync(path.join(repo, 'src/main/assets/vinodviewer/index.html'), 'utf8')
    .replaceAll('file:///android_asset/', pathToFileURL(path.join(repo, 'target/assets')).href + '/')
    .replaceAll('MER_FILE', pathToFileURL(pdf).href);
  fs.writeFileSync(path.join(tmp, 'viewer.html'), html);
  context = await chromium.launchPersistentContext(fs.mkdtempSync(path.join(tmp, 'profile-')), {
    executablePath: '/usr/bin/chromium', headless: true, viewport: { width: 600, height: 800 },
    args: ['--headless', '--no-sandbox', '--disable-gpu', '--allow-file-access-from-files', '--disable-background-networking',
      '--disable-component-update', '--no-first-run', '--disable-sync'] });
  page = context.pages()[0] || await context.newPage();
  await page.goto(pathToFileURL(path.join(tmp, 'viewer.html')).href);
});

after(async () => { await context?.close(); fs.rmSync(tmp, { recursive: true, force: true }); });

// Waits until page n is shown and nothing is left to render; returns the canvas' dark pixel count and image.
async function expectPage(n) {
  await page.waitForFunction((n) => label.textContent === `${n} / 3` && pageNum === n && !pageRendering && pageNumPending === null,
    n, { timeout: 10000 }).catch(async () => assert.fail(`expected page ${n} of 3, the page shows "${
      await page.evaluate(() => `${label.textContent}" (pageNum ${pageNum})`)}`));
  return page.evaluate(() => {
    const d = canvas.getContext('2d').getImageData(0, 0, canvas.width, canvas.height).data;
    let dark = 0;
    for (let i = 0; i < d.length; i += 4) if (d[i + 3] > 0 && d[i] + d[i + 1] + d[i + 2] < 384) dark++;
    return { dark, image: canvas.toDataURL() };
  });
}

test('the viewer renders the PDF one page at a time and onPrevPage/onNextPage/onGotoPage move between pages', async () => {
  const p1 = await expectPage(1);
  assert.ok(p1.dark > 100, `page 1's canvas is blank (${p1.dark} dark pixels)`);
  await page.evaluate(() => onPrevPage());
  assert.equal((await expectPage(1)).image, p1.image, 'onPrevPage on page 1 changed the canvas');
  await page.evaluate(() => onNextPage());
  const p2 = await expectPage(2);
  await page.evaluate(() => onGotoPage(3));
  const p3 = await expectPage(3);
  for (const p of [p2, p3]) assert.ok(p.dark > 100, 'a page\'s canvas is blank');
  assert.equal(new Set([p1.image, p2.image, p3.image]).size, 3, 'pages 1, 2, 3 should draw different canvases');
  await page.evaluate(() => onNextPage());
  await expectPage(3);
  for (const n of [0, 4]) {
    await page.evaluate((n) => onGotoPage(n), n);
    assert.equal((await expectPage(3)).image, p3.image, `onGotoPage(${n}) changed the canvas`);
  }
});
