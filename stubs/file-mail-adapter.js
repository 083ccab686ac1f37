// Stand-in for a mail service: a Parse Server mail adapter that writes each mail to a JSON file in
// options.dir (one file per mail) instead of sending it.
const fs = require('fs');
const path = require('path');

module.exports = function FileMailAdapter(options) {
  const dir = path.resolve(options.dir);
  fs.mkdirSync(dir, { recursive: true });
  let count = 0;
  const write = (kind, mail) => {
    fs.writeFileSync(path.join(dir, `${Date.now()}-${++count}-${kind}.json`), JSON.stringify(mail, null, 2));
    return Promise.resolve();
  };
  const userMail = (kind) => ({ link, appName, user }) =>
    write(kind, { to: user.get('email'), username: user.get('username'), appName, link });
  return {
    sendMail: ({ to, subject, text }) => write('mail', { to, subject, text }),
    sendPasswordResetEmail: userMail('password-reset'),
    sendVerificationEmail: userMail('verify-email'),
  };
};
